/*
 * Describes a progressive-display action driven by a yes/no status; only YES produces a parameter,
 * which is "/" followed by that status's key.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅图片渐进显示
 * 
 */
public class TencentImageInterlace extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 1=开启，0=关闭，枚举 **/
	private YesNoStatus value;

	/**
	 * 构造方法
	 */
	public TencentImageInterlace() {
		super(TencentActionType.INTERLACE);
	}

	/**
	 * 初始化1=开启，0=关闭，枚举
	 * 
	 * @param value
	 *            1=开启，0=关闭，枚举
	 * @return 返回腾迅图片渐进显示
	 */
	public TencentImageInterlace value(YesNoStatus value) {
		this.value = value;
		return this;
	}

	/**
	 * 获取1=开启，0=关闭，枚举
	 * 
	 * @return 返回1=开启，0=关闭，枚举
	 */
	public YesNoStatus getValue() {
		return value;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// Null and every status other than YES return null, so setting NO emits nothing rather
		// than an explicit off value. This identity check also keeps getKey() away from a null.
		if (value != YesNoStatus.YES) {
			return null;
		}
		return SPLIT_GROUP + value.getKey();
	}

}

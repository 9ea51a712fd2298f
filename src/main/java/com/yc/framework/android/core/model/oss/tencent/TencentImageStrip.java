/*
 * Describes an action that strips image metadata and takes no arguments: hadParams reports false
 * and transformParam returns null, so the action type alone defines it.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅去除图片元信息
 * 
 */
public class TencentImageStrip extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 */
	public TencentImageStrip() {
		super(TencentActionType.STRIP);
	}

	/**
	 * 是否有参数
	 * 
	 * @return 返回是否有参数
	 */
	@Override
	protected boolean hadParams() {
		return false;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		return null;
	}

}

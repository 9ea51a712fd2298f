/*
 * Describes a rotation action holding one angle. Its parameter is "/" followed by the angle as
 * returned by NumberUtils.limitNumber, with bounds 0 and 360 and length 3.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅图片旋转
 * 
 */
public class TencentImageRotate extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 最小值 **/
	private static final int MIN = 0;

	/** 最大值 **/
	private static final int MAX = 360;

	/** 旋转角度 **/
	private int value;

	/**
	 * 构造方法
	 */
	public TencentImageRotate() {
		super(TencentActionType.ROTATE);
	}

	/**
	 * 初始化旋转角度
	 * 
	 * @param value
	 *            旋转角度
	 * @return 返回腾迅图片旋转
	 */
	public TencentImageRotate value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * 获取旋转角度
	 * 
	 * @return 返回旋转角度
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// Only negative angles are dropped. The default 0 still passes, so an instance whose value
		// was never set emits the limited form of 0.
		if (value < 0) {
			return null;
		}
		return SPLIT_GROUP + NumberUtils.limitNumber(value, MIN, MAX, 3);
	}

}

/*
 * Describes a sharpen action with one strength value. Its parameter is "/" followed by that value
 * as returned by NumberUtils.limitNumber, with bounds 10 and 300 and length 3.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅图片锐化对象
 * 
 */
public class TencentImageSharpen extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 最小值 **/
	private static final int MIN = 10;

	/** 最大值 **/
	private static final int MAX = 300;

	/** 锐化参数 **/
	private int value;

	/**
	 * 构造方法
	 */
	public TencentImageSharpen() {
		super(TencentActionType.SHARPEN);
	}

	/**
	 * 初始化锐化参数
	 * 
	 * @param value
	 *            锐化参数
	 * @return 返回腾迅图片锐化对象
	 */
	public TencentImageSharpen value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * 获取锐化参数
	 * 
	 * @return 返回锐化参数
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
		// Zero, which is the default, and negatives give no parameter. Positive values below 10,
		// such as 5, still reach limitNumber with MIN 10.
		if (value <= 0) {
			return null;
		}
		return SPLIT_GROUP + NumberUtils.limitNumber(value, MIN, MAX, 3);
	}

}

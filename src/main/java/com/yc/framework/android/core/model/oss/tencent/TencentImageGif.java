package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * GIF 截帧对象
 * 
 */
public class TencentImageGif extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 最大值 **/
	private static final int MAX = 100;

	/** 最小值 **/
	private static final int MIN = 1;

	/** 截取的帧序号 **/
	private int value;

	/**
	 * 构造方法
	 */
	public TencentImageGif() {
		super(TencentActionType.C_GIF);
	}

	/**
	 * 初始化截取的帧序号
	 * 
	 * @param value
	 *            截取的帧序号
	 * @return 返回GIF 截帧对象
	 */
	public TencentImageGif value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * 获取截取的帧序号
	 * 
	 * @return 返回截取的帧序号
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
		// A frame number of zero (the default) or less drops the parameter.
		if (value <= 0) {
			return null;
		}
		// Positive values go through NumberUtils.limitNumber with MIN 1, MAX 100 and length 3.
		return SPLIT_GROUP + NumberUtils.limitNumber(value, MIN, MAX, 3);
	}

}

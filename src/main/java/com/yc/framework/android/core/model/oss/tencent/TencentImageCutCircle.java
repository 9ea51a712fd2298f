package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅图片裁剪为圆形
 * 
 */
public class TencentImageCutCircle extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 圆的半径 **/
	private int radius;

	/**
	 * 构造方法
	 */
	public TencentImageCutCircle() {
		super(TencentActionType.CUT_CIRCLE);
	}

	/**
	 * 初始化圆的半径
	 * 
	 * @param radius
	 *            圆的半径
	 * @return 返回腾迅图片裁剪为圆形
	 */
	public TencentImageCutCircle radius(int radius) {
		this.radius = radius;
		return this;
	}

	/**
	 * 获取圆的半径
	 * 
	 * @return 返回圆的半径
	 */
	public int getRadius() {
		return radius;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// A radius of zero (the default) or less drops the parameter. Otherwise the radius is
		// written unchanged, so 100 gives "/100".
		if (radius <= 0) {
			return null;
		}
		return SPLIT_GROUP + radius;
	}

}

package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅图片裁剪
 * 
 */
public class TencentImageCut extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 宽度 **/
	private int width;

	/** 高度 **/
	private int height;

	/** X坐标 **/
	private int x;

	/** Y坐标 **/
	private int y;

	/**
	 * 构造方法
	 */
	public TencentImageCut() {
		super(TencentActionType.CUT);
	}

	/**
	 * 初始化宽度
	 * 
	 * @param width
	 *            宽度
	 * @return 返回腾迅图片裁剪
	 */
	public TencentImageCut width(int width) {
		this.width = width;
		return this;
	}

	/**
	 * 初始化高度
	 * 
	 * @param height
	 *            高度
	 * @return 返回腾迅图片裁剪
	 */
	public TencentImageCut height(int height) {
		this.height = height;
		return this;
	}

	/**
	 * 初始化X坐标
	 * 
	 * @param x
	 *            X坐标
	 * @return 返回腾迅图片裁剪
	 */
	public TencentImageCut x(int x) {
		this.x = x;
		return this;
	}

	/**
	 * 初始化Y坐标
	 * 
	 * @param y
	 *            Y坐标
	 * @return 返回腾迅图片裁剪
	 */
	public TencentImageCut y(int y) {
		this.y = y;
		return this;
	}

	/**
	 * 获取宽度
	 * 
	 * @return 返回宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 获取高度
	 * 
	 * @return 返回高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 获取X坐标
	 * 
	 * @return 返回X坐标
	 */
	public int getX() {
		return x;
	}

	/**
	 * 获取Y坐标
	 * 
	 * @return 返回Y坐标
	 */
	public int getY() {
		return y;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// Null is returned only when both width and height are negative. Zero sizes, the defaults,
		// still produce a parameter.
		if (width < 0 && height < 0) {
			return null;
		}
		// Four values are joined with "x" in the order width, height, x, y. Each goes through
		// NumberUtils.getPositiveInteger first, and unset x and y are still written.
		return SPLIT_GROUP + NumberUtils.getPositiveInteger(width) + "x" + NumberUtils.getPositiveInteger(height) + "x" + NumberUtils.getPositiveInteger(x) + "x" + NumberUtils.getPositiveInteger(y);
	}

}

package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅云图片模糊对象
 * 
 */
public class TencentImageBlur extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 最大值 **/
	private static final int MAX = 50;

	/** 最小值 **/
	private static final int MIN = 1;

	/** 模糊半径 **/
	private int radius;

	/** 高斯正态分布的标准差 **/
	private int sigma;

	/**
	 * 构造方法
	 */
	public TencentImageBlur() {
		super(TencentActionType.BLUR);
	}

	/**
	 * 初始化模糊半径
	 * 
	 * @param radius
	 *            模糊半径
	 * @return 返回腾迅云图片模糊对象
	 */
	public TencentImageBlur radius(int radius) {
		this.radius = radius;
		return this;
	}

	/**
	 * 初始化高斯正态分布的标准差
	 * 
	 * @param sigma
	 *            高斯正态分布的标准差
	 * @return 返回腾迅云图片模糊对象
	 */
	public TencentImageBlur sigma(int sigma) {
		this.sigma = sigma;
		return this;
	}

	/**
	 * 获取模糊半径
	 * 
	 * @return 返回模糊半径
	 */
	public int getRadius() {
		return radius;
	}

	/**
	 * 获取高斯正态分布的标准差
	 * 
	 * @return 返回高斯正态分布的标准差
	 */
	public int getSigma() {
		return sigma;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// Both radius and sigma must be positive. If either is unset (zero by default), the whole
		// blur parameter is dropped.
		if (radius <= 0 || sigma <= 0) {
			return null;
		}
		// Only radius goes through NumberUtils.limitNumber with MIN and MAX. Sigma is written as
		// given, so sigma 5 ends the string with "x5".
		return "/" + NumberUtils.limitNumber(radius, MIN, MAX, 3) + "x" + sigma;
	}

}

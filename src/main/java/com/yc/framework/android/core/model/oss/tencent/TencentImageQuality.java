package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.QualityResizeType;
import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅图片质量控制对象
 * 
 */
public class TencentImageQuality extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 最大值 **/
	private static final int MAX = 100;

	/** 最小值 **/
	private static final int MIN = 0;

	/** 腾迅图片质量控制类型 **/
	private QualityResizeType type;

	/** 图片质量参数 **/
	private int value = -1;

	/** 仅对质量类型生效，1=强制输出图片质量，0=不强制输出图片质量 **/
	private YesNoStatus isForce;

	/**
	 * 构造方法
	 */
	public TencentImageQuality() {
		super(TencentActionType.QUALITY);
	}

	/**
	 * 初始化腾迅图片质量控制类型
	 * 
	 * @param type
	 *            腾迅图片质量控制类型
	 * @return 返回腾迅图片质量控制对象
	 */
	public TencentImageQuality type(QualityResizeType type) {
		this.type = type;
		return this;
	}

	/**
	 * 初始化图片质量参数
	 * 
	 * @param value
	 *            图片质量参数
	 * @return 返回腾迅图片质量控制对象
	 */
	public TencentImageQuality value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * 初始化1=强制输出图片质量，0=不强制输出图片质量
	 * 
	 * @param isForce
	 *            1=强制输出图片质量，0=不强制输出图片质量
	 * @return 返回腾迅图片质量控制对象
	 */
	public TencentImageQuality isForce(YesNoStatus isForce) {
		this.isForce = isForce;
		return this;
	}

	/**
	 * 获取腾迅图片质量控制类型
	 * 
	 * @return 返回腾迅图片质量控制类型
	 */
	public QualityResizeType getType() {
		return type;
	}

	/**
	 * 获取图片质量参数
	 * 
	 * @return 返回图片质量参数
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 获取1=强制输出图片质量，0=不强制输出图片质量
	 * 
	 * @return 返回1=强制输出图片质量，0=不强制输出图片质量
	 */
	public YesNoStatus getIsForce() {
		return isForce;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	public String toParam() {
		// toParam returns only transformParam's result and bypasses the inherited toParam. The
		// type key is therefore added inside transformParam itself.
		return transformParam();
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// value starts at -1, so an unset value is below MIN and drops the parameter, as does a
		// null type. Zero is accepted.
		if (type == null || value < MIN) {
			return null;
		}
		String param = SPLIT_PARAM + NumberUtils.limitNumber(value, MIN, MAX, 3);
		// The trailing "!" is written only for the QUALITY type with isForce YES. Other types
		// ignore isForce.
		if (type == QualityResizeType.QUALITY && isForce == YesNoStatus.YES) {
			param += "!";
		}
		// The result is the separator and type key, then the separator and the limited value, then
		// the optional "!".
		return SPLIT_GROUP + type.getKey() + param;
	}

}

package com.yc.framework.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据类
 */
public class PageBean<T> implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;

    /**
     * 结果数据集合
     */
    @SerializedName("list")
    public List<T> list;
    /**
     * 总记录数
     */
    @SerializedName("total")
    public int total;
    /**
     * 每页的数量
     */
    @SerializedName("size")
    public int size;
    /**
     * 当前页
     */
    @SerializedName("pageNum")
    public int pageNum;
    /**
     * 当前页的数量
     */
    @SerializedName("pageSize")
    public int pageSize;
    /**
     * 总页数
     */
    @SerializedName("pages")
    public int pages;
    /**
     * 是否有下一页
     */
    @SerializedName("hasNextPage")
    public boolean hasNextPage;
    /**
     * 是否有上一页
     */
    @SerializedName("hasPreviousPage")
    public boolean hasPreviousPage;
}

// Stand-in for QuickSDK (billing and sign-in): the service is not rebuilt.
package com.quicksdk.entity;

public class OrderInfo {
    private int count;
    private String extrasParams;
    private double amount;
    private String goodsID;
    private String goodsName;
    private String cpOrderID;
    private String goodsDesc;

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    @Override
    public String toString() {
        return "order{cpOrderID=" + cpOrderID + ", goodsID=" + goodsID + ", goodsName=" + goodsName
                + ", goodsDesc=" + goodsDesc + ", amount=" + amount + ", count=" + count
                + ", extrasParams=" + extrasParams + "}";
    }
}

/*
 * Holds a single id, which is null until setIdOfPrizeToRedeem is called; there is no getter.
 */
package com.ixmerex.fan.model.rewards;

/**
 * Body of a prize redemption: the id of the rewards inventory item to redeem.
 */
public class RedeemPrizeInfo {
    private String idOfPrizeToRedeem;

    public void setIdOfPrizeToRedeem(String idOfPrizeToRedeem) {
        this.idOfPrizeToRedeem = idOfPrizeToRedeem;
    }
}

/*
 * Payment-success presenter that adds nothing to the contract's presenter, so its onStart stays
 * empty.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.PaySuccessContract;

public class PaySuccessPresenter extends PaySuccessContract.Presenter {
}

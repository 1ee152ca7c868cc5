/*
 * Declares a quality list presenter that adds nothing to QualityListContract.Presenter.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.QualityListContract;

public class QualityListPresenter extends QualityListContract.Presenter {
}

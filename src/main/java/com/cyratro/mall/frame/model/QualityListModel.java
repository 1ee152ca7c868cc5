/*
 * Implements QualityListContract.Model with an empty body, declaring no fields or methods of its
 * own.
 */
package com.cyratro.mall.frame.model;

import com.cyratro.mall.frame.contract.QualityListContract;

public class QualityListModel implements QualityListContract.Model {
}

/*
 * Model for the payment-success contract; it has no members and only fills the contract's type.
 */
package com.cyratro.mall.frame.model;

import com.cyratro.mall.frame.contract.PaySuccessContract;

public class PaySuccessModel implements PaySuccessContract.Model {
}

/*
 * Declares an activity that adds no members and inherits all its behavior from BaseActivity.
 */
package com.pelmetor.redtvproonebox.activity

class APPInPurchaseActivity : BaseActivity() {


}

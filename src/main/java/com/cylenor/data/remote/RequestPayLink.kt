/*
 * Requests a payment link by passing nine string arguments, unchanged and in order, to the
 * delegate; since all are String, swapped arguments would still compile.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestPayLink(iccidMark: String,paySource :String, payMethod :String,
                                     merchantId:String, money:String,mealId :String,
                                     strEffectType:String,mealType:String,couponId :String) =
        delegate.getPayLink(iccidMark,paySource, payMethod,merchantId, money, mealId, strEffectType, mealType, couponId)

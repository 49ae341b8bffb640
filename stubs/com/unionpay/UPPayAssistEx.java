// Stand-in for the UnionPay payment plugin, which no registry serves. No payment is made: each answers "cancelled" unless a test sets the answer.
package com.unionpay;

public class UPPayAssistEx {
}

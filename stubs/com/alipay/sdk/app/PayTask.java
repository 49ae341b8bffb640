// Stand-in for the Alipay SDK, which no registry serves. No payment or sign-in is made: each answers "cancelled" unless a test sets the answer.
package com.alipay.sdk.app;

public class PayTask {
}

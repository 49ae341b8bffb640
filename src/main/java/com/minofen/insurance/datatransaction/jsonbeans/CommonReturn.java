package com.minofen.insurance.datatransaction.jsonbeans;

// 通用的返回结果的TAG
public class CommonReturn {
}

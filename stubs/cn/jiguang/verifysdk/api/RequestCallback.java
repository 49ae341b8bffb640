// Stand-in for the JiGuang one-tap verification SDK, which no registry serves.
package cn.jiguang.verifysdk.api;

public interface RequestCallback {
}

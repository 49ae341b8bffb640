// Stand-in for the QQ open SDK (tauth/connect/open), which no registry serves.
package com.tencent.tauth;

public class Tencent {
}

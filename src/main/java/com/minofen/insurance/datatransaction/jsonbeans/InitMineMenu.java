package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * The answer of the mine page's menu initialisation (HostUrls.getInitMineMenuUrl).
 */
public class InitMineMenu implements Serializable {
}

package com.minofen.insurance.module.baseinterface;

/**
 * Interface for each module.
 * 
 */
public interface IModuleFragmentMgr {
}

// Stand-in for the vivo health data-share SDK, which no registry serves.
package com.vivo.datashare.sport.query.stepImpl;

public interface IStepProvider {
}

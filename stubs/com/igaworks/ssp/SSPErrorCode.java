/*
 * Plain stand-in for the IGAW SSP ad SDK's error codes (com.igaworks.ssp), which no registry serves.
 */
package com.igaworks.ssp;

public enum SSPErrorCode {
    NOT_INITIALIZED, NO_PLACEMENT_ID
}

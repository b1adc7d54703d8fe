/*
 * Plain stand-in for the IGAW SSP ad SDK's banner callback (com.igaworks.ssp), which no registry serves.
 */
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
    void OnBannerAdReceiveSuccess();

    void OnBannerAdReceiveFailed(SSPErrorCode errorCode);
}

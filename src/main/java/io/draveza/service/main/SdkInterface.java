package io.draveza.service.main;

/**
 * Declares no members; Draveza implements it.
 */
public interface SdkInterface {
}

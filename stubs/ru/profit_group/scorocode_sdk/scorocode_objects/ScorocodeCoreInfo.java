package ru.profit_group.scorocode_sdk.scorocode_objects;

/**
 * Stand-in for the backend client's connection settings (the client is not served by any
 * registry): the application id and keys, which the in-process stand-in server does not need.
 */
public class ScorocodeCoreInfo {

    public ScorocodeCoreInfo(String applicationId, String clientKey, String masterKey, String fileKey,
                             String messageKey, String scriptKey, String webSocketKey) {
        // the in-process server takes every call without keys
    }
}

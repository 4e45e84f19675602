package org.cocos2dx.javascript;

/**
 * Device category codes. The values are not consecutive, so compare only against these constants.
 */
public interface DeviceType {
    int BOX = 7;
    int PHONE = 4;
    int TABLET = 5;
    int TV = 8;
}

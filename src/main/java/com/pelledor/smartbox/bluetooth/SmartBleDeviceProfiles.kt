/*
 * Maps a scanned BLE device's name and scan mark image id to a device type, then to a shared
 * profile instance. A known scan mark id wins over name matching; names are lowercased and matched
 * by substring against English keywords and fixed Chinese string constants. Scanning support is
 * decided separately and is stricter than type inference.
 */
package com.pelledor.smartbox.bluetooth

object SmartBleDeviceProfiles {

    /**
     * Marker ids compared with the scanMarkImageId callers pass; any other value, including the
     * default 0, falls through to name matching.
     */
    const val RING_SCAN_MARK_IMAGE_ID: Int = 91000
    const val WATCH_SCAN_MARK_IMAGE_ID: Int = 91001

    private const val CN_RING = "\u6212\u6307"
    private const val CN_WATCH = "\u624b\u8868"
    private const val CN_WRIST_WATCH = "\u8155\u8868"
    private const val CN_BAND = "\u624b\u73af"

    fun inferType(deviceName: String?, scanMarkImageId: Int = 0): SmartBleDeviceType {
        val name = deviceName.orEmpty().lowercase()
        return when {
            scanMarkImageId == RING_SCAN_MARK_IMAGE_ID -> SmartBleDeviceType.RING
            scanMarkImageId == WATCH_SCAN_MARK_IMAGE_ID -> SmartBleDeviceType.WATCH
            // Ring keywords are checked before watch ones, so a name containing both "ring" and
            // "watch" resolves to RING.
            name.contains("ring") || name.contains(CN_RING) -> SmartBleDeviceType.RING
            name.contains("watch") ||
                name.contains("wrist") ||
                name.contains("bpw") ||
                name.contains("lhzl") ||
                name.contains(CN_WATCH) ||
                name.contains(CN_WRIST_WATCH) -> SmartBleDeviceType.WATCH
            // Bands and bracelets are grouped with watches; there is no separate band type.
            name.contains("band") || name.contains("bracelet") || name.contains(CN_BAND) -> SmartBleDeviceType.WATCH
            else -> SmartBleDeviceType.UNKNOWN
        }
    }

    /**
     * Ring-marked devices pass regardless of name, watch-marked ones only with a recognized watch
     * name, and unmarked devices never.
     */
    fun isSupportedScanDevice(deviceName: String?, scanMarkImageId: Int): Boolean {
        return when (scanMarkImageId) {
            RING_SCAN_MARK_IMAGE_ID -> true
            WATCH_SCAN_MARK_IMAGE_ID -> isSupportedWatchName(deviceName)
            else -> false
        }
    }

    /**
     * Unlike inferType this trims the name and also accepts "blood", but has no ring keywords.
     */
    fun isSupportedWatchName(deviceName: String?): Boolean {
        val name = deviceName?.trim().orEmpty().lowercase()
        return name.contains("bpw") ||
            name.contains("lhzl") ||
            name.contains("blood") ||
            name.contains("watch") ||
            name.contains("wrist") ||
            name.contains("band") ||
            name.contains("bracelet") ||
            name.contains(CN_WATCH) ||
            name.contains(CN_WRIST_WATCH) ||
            name.contains(CN_BAND)
    }

    fun resolve(type: SmartBleDeviceType?): SmartBleDeviceProfile {
        return when (type) {
            SmartBleDeviceType.RING -> RingBleDeviceProfile.INSTANCE
            SmartBleDeviceType.WATCH -> WatchBleDeviceProfile.INSTANCE
            else -> UnknownBleDeviceProfile.INSTANCE
        }
    }

    fun resolve(
        deviceName: String?,
        scanMarkImageId: Int = 0,
        type: SmartBleDeviceType? = null,
    ): SmartBleDeviceProfile {
        // An explicit type skips inference; a null type is inferred from name and marker, and
        // UNKNOWN resolves to the unknown profile.
        return resolve(type ?: inferType(deviceName, scanMarkImageId))
    }
}

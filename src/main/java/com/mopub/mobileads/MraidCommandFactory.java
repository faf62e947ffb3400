/*
 * Maps an MRAID command name to a concrete MraidCommand built from the given parameter map and
 * view. The static create call always goes through the factory held in the static instance field,
 * so replacing that instance changes what every later create call produces. The name is resolved
 * through the nested enum, which falls back to UNSPECIFIED for any unknown name. That case makes
 * create return null, so callers must handle a null command.
 */
package com.mopub.mobileads;

import java.util.Map;

class MraidCommandFactory {
    /**
     * Each constant carries the exact name string that fromString compares against.
     */
    enum MraidJavascriptCommand {
        CLOSE("close"),
        EXPAND("expand"),
        USECUSTOMCLOSE("usecustomclose"),
        OPEN("open"),
        RESIZE("resize"),
        GET_RESIZE_PROPERTIES("getResizeProperties"),
        SET_RESIZE_PROPERTIES("setResizeProperties"),
        PLAY_VIDEO("playVideo"),
        STORE_PICTURE("storePicture"),
        GET_CURRENT_POSITION("getCurrentPosition"),
        GET_DEFAULT_POSITION("getDefaultPosition"),
        GET_MAX_SIZE("getMaxSize"),
        GET_SCREEN_SIZE("getScreenSize"),
        CREATE_CALENDAR_EVENT("createCalendarEvent"),
        UNSPECIFIED("");

        /**
         * Scans values() in declaration order and compares with String.equals, so matching is
         * case-sensitive: "Close" or "EXPAND" resolve to UNSPECIFIED. A null argument also gives
         * UNSPECIFIED, because equals(null) is false for every stored name.
         */
        private static MraidJavascriptCommand fromString(String string) {
            for (MraidJavascriptCommand command : MraidJavascriptCommand.values()) {
                if (command.mCommand.equals(string)) return command;
            }
            return UNSPECIFIED;
        }

        private String mCommand;

        MraidJavascriptCommand(String n) {
            mCommand = n;
        }

        String getCommand() {
            return mCommand;
        }
    }

    /**
     * Read on every create call and swapped by setInstance; subclasses can override internalCreate
     * to supply other command types.
     */
    protected static MraidCommandFactory instance = new MraidCommandFactory();

    /**
     * Replaces the factory for all later create calls. Passing null makes every later create throw
     * NullPointerException when it dereferences instance.
     */
    @Deprecated
    public static void setInstance(MraidCommandFactory customFactory) {
        instance = customFactory;
    }

    public static MraidCommand create(String string, Map<String, String> stringStringMap, MraidView view) {
        return instance.internalCreate(string, stringStringMap, view);
    }

    /**
     * Overridable hook that does the real work: resolve the name, then build the matching command
     * with the same map and view.
     */
    protected MraidCommand internalCreate(String string, Map<String, String> stringStringMap, MraidView view) {
        MraidJavascriptCommand command = MraidJavascriptCommand.fromString(string);
        MraidCommand mraidCommand = null;

        switch (command) {
            case CLOSE:
                mraidCommand = new MraidCommandClose(stringStringMap, view);
                break;
            case EXPAND:
                mraidCommand = new MraidCommandExpand(stringStringMap, view);
                break;
            case USECUSTOMCLOSE:
                mraidCommand = new MraidCommandUseCustomClose(stringStringMap, view);
                break;
            case OPEN:
                mraidCommand = new MraidCommandOpen(stringStringMap, view);
                break;
            case RESIZE:
                mraidCommand = new MraidCommandResize(stringStringMap, view);
                break;
            case GET_RESIZE_PROPERTIES:
                mraidCommand = new MraidCommandGetResizeProperties(stringStringMap, view);
                break;
            case SET_RESIZE_PROPERTIES:
                mraidCommand = new MraidCommandSetResizeProperties(stringStringMap, view);
                break;
            case PLAY_VIDEO:
                mraidCommand = new MraidCommandPlayVideo(stringStringMap, view);
                break;
            case STORE_PICTURE:
                mraidCommand = new MraidCommandStorePicture(stringStringMap, view);
                break;
            case GET_CURRENT_POSITION:
                mraidCommand = new MraidCommandGetCurrentPosition(stringStringMap, view);
                break;
            case GET_DEFAULT_POSITION:
                mraidCommand = new MraidCommandGetDefaultPosition(stringStringMap, view);
                break;
            case GET_MAX_SIZE:
                mraidCommand = new MraidCommandGetMaxSize(stringStringMap, view);
                break;
            case GET_SCREEN_SIZE:
                mraidCommand = new MraidCommandGetScreenSize(stringStringMap, view);
                break;
            case CREATE_CALENDAR_EVENT:
                mraidCommand = new MraidCommandCreateCalendarEvent(stringStringMap, view);
                break;
            // Reached only for UNSPECIFIED, leaving mraidCommand null as the result.
            default:
                break;
        }

        return mraidCommand;
    }
}

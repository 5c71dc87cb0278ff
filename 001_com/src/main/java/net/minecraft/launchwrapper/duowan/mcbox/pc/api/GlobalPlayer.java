package net.minecraft.launchwrapper.duowan.mcbox.pc.api;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalPlayer {
    /**
     * Holds only the entity whose nickname matches the logged-in account; every accessor returns
     * early while it is null.
     */
    private static Object entityPlayerMPObj = null;
    private static Class  entityPlayerMPClass = null;

    public static void setEntityPlayerMPObj(Object playerMPObj, Class classObj) {
        String playerNickName = getPlayerInGameNickname(playerMPObj);
        String gameNickName = McGameAPI.getCurrentPlayerNickname();
        if (playerNickName == null || gameNickName == null) {
            return ;
        }
        /* get the player entity base on the nick name that login the game */
        if (playerNickName.equals(gameNickName)) {
            entityPlayerMPObj = playerMPObj;
            entityPlayerMPClass = classObj;

            McGameAPI.playerInited();
        }

    }

    public static void playerTeleport(String methodName, double posX, double posY, double posZ) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return ;
        }
        try {
            // getMethod finds public methods only, including inherited ones.
            Method updateMethod = entityPlayerMPClass.getMethod(methodName, new Class[] {double.class, double.class, double.class});
            updateMethod.invoke(entityPlayerMPObj, posX, posY, posZ);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* calls the prepare method with a null world argument, then teleports */
    public static void playerTeleport(String teleportMethodName, double posX, double posY, double posZ,
            String prepareMethodName, String worldClassName) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return ;
        }
        try {
            // The prepare step runs only once a class loader has been captured; if it fails, the
            // error is logged and the teleport is still attempted.
            if (GlobalInject.getAppClassLoader() != null) {
                Class worldClassObj = Class.forName(worldClassName, false, GlobalInject.getAppClassLoader());
                Method teleportMethod = entityPlayerMPClass.getMethod(prepareMethodName, worldClassObj);
                // Wrapping null in an array passes one null argument; a bare null would count as
                // an empty argument list.
                teleportMethod.invoke(entityPlayerMPObj, new Object[] { null });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Method teleportMethod = entityPlayerMPClass.getMethod(teleportMethodName,
                    new Class[] { double.class, double.class, double.class });
            teleportMethod.invoke(entityPlayerMPObj, posX, posY, posZ);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any missing, non-public or non-double field makes this return null.
     */
    public static double[] getPlayerCurrentPosition(String obfName1, String obfName2, String obfName3) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return null;
        }
        double[] result;
        try {
            Field field1 = entityPlayerMPClass.getField(obfName1);
            Field field2 = entityPlayerMPClass.getField(obfName2);
            Field field3 = entityPlayerMPClass.getField(obfName3);
            double x = field1.getDouble(entityPlayerMPObj);
            double y = field2.getDouble(entityPlayerMPObj);
            double z = field3.getDouble(entityPlayerMPObj);

            result = new double[] { x, y, z };
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    public static String getPlayerCurrentWorldName() {
        if (entityPlayerMPObj == null) {
            return null;
        }

        String info = entityPlayerMPObj.toString();

        // Parses toString text such as "EntityPlayerMP['Steve'/12, l='New World', x=1.0]": group 2
        // splits on commas, and element 1, " l='New World'", yields "New World". A world name
        // containing a comma is cut short.
        Pattern pattern = Pattern.compile("^(\\w*)?\\[(.*)\\]");
        Matcher matcher = pattern.matcher(info);
        if (matcher.find()) {
            try {
                String matchInfo = matcher.group(2);
                String[] splitInfo = matchInfo.split(",");

                String worldInfo = splitInfo[1];
                // Without quotes this becomes substring(0, -1), which throws, and "~NULL~" is
                // returned.
                String worldName = worldInfo.substring(worldInfo.indexOf("'") + 1, worldInfo.lastIndexOf("'"));
                return worldName;
            } catch (Exception e) {
                return "~NULL~";
            }
        }

        return "~NULL~";
    }

    public static String getPlayerInGameNickname(Object obj) {
        if (obj == null) {
            return null;
        }

        String info = obj.toString();

        Pattern pattern = Pattern.compile("^(\\w*)?\\[(.*)\\]");
        Matcher matcher = pattern.matcher(info);
        if (matcher.find()) {
            try {
                String matchInfo = matcher.group(2);
                String[] splitInfo = matchInfo.split(",");

                // With the same example, element 0 is "'Steve'/12", which yields "Steve".
                String nameInfo = splitInfo[0];
                String nickname = nameInfo.substring(nameInfo.indexOf("'") + 1, nameInfo.lastIndexOf("'"));
                return nickname;
            } catch (Exception e) {
                return "";
            }
        }

        return "";
    }

    /**
     * After a reset, every accessor returns early until another matching entity is set.
     */
    public static void reset() {
        entityPlayerMPObj = null;
        entityPlayerMPClass = null;
    }
}

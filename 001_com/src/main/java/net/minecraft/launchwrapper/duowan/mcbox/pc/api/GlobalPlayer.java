/*
 * Tracks the local player's entity once injected code reports it, then uses reflection with
 * caller-supplied member names to teleport it and read its position. It also parses the entity's
 * world name and nickname from its toString. It drives a follow light as well: when enabled,
 * runTick lights the player's current block and relights the previous block after the player
 * moves. All state is static and shared. reset clears the entity, so the entity-based methods
 * return null or do nothing until setEntityPlayerMPObj accepts a new one.
 */
package net.minecraft.launchwrapper.duowan.mcbox.pc.api;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.duowan.mc.pc.MethodNameMapping;

import net.minecraft.launchwrapper.duowan.GameClient;
import net.minecraft.launchwrapper.duowan.GlobalInject;

public class GlobalPlayer {
    /**
     * Both the entity and its class must be non-null before any reflective call is attempted.
     */
    private static Object entityPlayerMPObj = null;
    private static Class  entityPlayerMPClass = null;
    /* names of the entity's position fields, and the follow light's state */
    private static String posXName, posYName, posZName;
    private static boolean followLight = false;
    private static Object lightPos = null;

    /**
     * These names feed the no-argument getPlayerCurrentPosition; while they are unset, getField
     * throws, the exception is caught, and null comes back.
     */
    public static void setEntityPlayerMPObjXYZ(String x, String y, String z) {
        posXName = x;
        posYName = y;
        posZName = z;
    }

    public static double[] getPlayerCurrentPosition() {
        return getPlayerCurrentPosition(posXName, posYName, posZName);
    }

    public static void setFollowLight(boolean b) {
        followLight = b;
        // Turning the light off relights the last lit block so it returns to its normal light;
        // turning it on has no effect until the next runTick.
        if (!b && lightPos != null) {
            lightAt(lightPos, -1);
            lightPos = null;
        }
    }

    /* while the follow light is on, lights the player's block and relights the one it left */
    public static void runTick() {
        if (!followLight) {
            return ;
        }
        double[] position = getPlayerCurrentPosition();
        if (position == null) {
            return ;
        }
        // The double array is turned into a block position inside lightAt, and that block is set
        // to level 15.
        Object pos = lightAt(position, 15);
        // The previous block is relit only when the new block position is not equal to it, so
        // standing inside one block keeps that block lit without flicker.
        if (lightPos != null && !lightPos.equals(pos)) {
            lightAt(lightPos, -1);
        }
        // On a reflection failure pos is null, so the next tick has nothing to relight.
        lightPos = pos;
    }

    /**
     * Sets the block light at a position (x, y, z or a block position) in the client world to the
     * level, or relights it (checkLightFor) when the level is -1; returns the block position.
     */
    private static Object lightAt(Object position, int level) {
        try {
            // Member names come from the registered action implementation's mapping. If none is
            // registered, the resulting exception is caught below.
            MethodNameMapping names = GlobalInject.getActionImpl().getReflectNames();
            ClassLoader loader = GlobalInject.getAppClassLoader();
            Class skyBlockClass = Class.forName(names.skyBlockClass, false, loader);
            Class blockPosClass = Class.forName(names.blockPosClass, false, loader);
            // The static field read here is the block-light value that both world methods take.
            Object block = skyBlockClass.getField(names.blockLightConstant).get(null);
            Object pos = position;
            // Only a double array is converted; any other object, such as a stored lightPos being
            // relit, is used directly as a block position.
            if (position instanceof double[]) {
                double[] xyz = (double[]) position;
                pos = blockPosClass.getConstructor(double.class, double.class, double.class).newInstance(xyz[0], xyz[1], xyz[2]);
            }
            Object world = GameClient.gettheWorld();
            if (level < 0) {
                world.getClass().getMethod(names.checkLightForMethod, skyBlockClass, blockPosClass).invoke(world, block, pos);
            } else {
                world.getClass().getMethod(names.setLightForMethod, skyBlockClass, blockPosClass, int.class).invoke(world, block, pos, level);
            }
            return pos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts the entity only when the nickname parsed from its toString equals the nickname
     * reported by native code, then reports the player as ready. A later matching entity replaces
     * the stored one.
     */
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

    /**
     * Looks up a public method taking three doubles on the entity's class and calls it; without a
     * recorded entity nothing happens.
     */
    public static void playerTeleport(String methodName, double posX, double posY, double posZ) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return ;
        }
        try {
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
            // The prepare step runs only when a class loader has been recorded. Its failure is
            // printed and the teleport is still attempted.
            if (GlobalInject.getAppClassLoader() != null) {
                Class worldClassObj = Class.forName(worldClassName, false, GlobalInject.getAppClassLoader());
                Method teleportMethod = entityPlayerMPClass.getMethod(prepareMethodName, worldClassObj);
                // Wrapping null in an array passes one null argument instead of an empty argument
                // list.
                teleportMethod.invoke(entityPlayerMPObj, new Object[] { null });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getMethod finds public methods only, including inherited ones.
            Method teleportMethod = entityPlayerMPClass.getMethod(teleportMethodName,
                    new Class[] { double.class, double.class, double.class });
            teleportMethod.invoke(entityPlayerMPObj, posX, posY, posZ);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads three public double fields by name; if any field is missing or inaccessible, the error
     * is printed and null is returned.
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

        // Relies on a toString of the form prefix[...]. For example, "Player['Steve'/12,
        // l='World', x=1.0]" gives group 2 "'Steve'/12, l='World', x=1.0", whose second comma part
        // " l='World'" yields World.
        String info = entityPlayerMPObj.toString();

        Pattern pattern = Pattern.compile("^(\\w*)?\\[(.*)\\]");
        Matcher matcher = pattern.matcher(info);
        if (matcher.find()) {
            try {
                String matchInfo = matcher.group(2);
                String[] splitInfo = matchInfo.split(",");

                String worldInfo = splitInfo[1];
                String worldName = worldInfo.substring(worldInfo.indexOf("'") + 1, worldInfo.lastIndexOf("'"));
                return worldName;
            } catch (Exception e) {
                // A part without quotes makes substring fail (start 0, end -1), as does a string
                // with fewer than two comma parts; both give "~NULL~".
                return "~NULL~";
            }
        }

        // A toString without the bracket form also gives "~NULL~".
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

                // In the example above, the first comma part "'Steve'/12" yields Steve, the text
                // between the first and the last quote.
                String nameInfo = splitInfo[0];
                String nickname = nameInfo.substring(nameInfo.indexOf("'") + 1, nameInfo.lastIndexOf("'"));
                return nickname;
            } catch (Exception e) {
                // Parse failures give an empty string rather than null, so setEntityPlayerMPObj
                // goes on to compare it with the login name.
                return "";
            }
        }

        return "";
    }

    /**
     * Only the entity is cleared; the position field names and the follow-light state are kept.
     */
    public static void reset() {
        entityPlayerMPObj = null;
        entityPlayerMPClass = null;
    }
}

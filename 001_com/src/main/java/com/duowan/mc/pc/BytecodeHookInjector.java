/*
 * Builds ASM instruction sequences that call static hook methods and splices them into a given
 * MethodNode, either before its first instruction or near its end. Hook owners come from
 * GameApiRef, PlayerApiRef and InjectClassRef. Their name and descriptor pairs come from
 * HookMethod, EntityPlayerHookInfo and ClassLoaderHookInfo. Subclasses choose which methods
 * receive which sequence. The defaults here return null for the position and do nothing for
 * share-to-LAN.
 */
package com.duowan.mc.pc;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public abstract class BytecodeHookInjector implements ClassTransformer {

    @Override
    public double[] getPlayerCurrentPosition() {
        return null;
    }

    /**
     * No share to LAN for these games; the 1.8.9 patcher overrides it.
     */
    @Override
    public void shareToLan() {
    }

    /**
     * inject code: check is open keep inventory
     */
    public static void injectKeepInventoryCheck(MethodNode m) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();

        // Marks where the original body resumes when the argument is some other string.
        LabelNode notKeepInventory = new LabelNode();
        // Local 1 is the first argument of an instance method, so the target must take a String as
        // its first parameter for the equals call to verify.
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 1));
        toInsert.add(new LdcInsnNode("keepInventory"));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/String", "equals", "(Ljava/lang/Object;)Z", false));

        // IFEQ jumps when equals left 0 (false), so for any other key the method runs as before.
        toInsert.add(new JumpInsnNode(Opcodes.IFEQ, notKeepInventory));

        // For "keepInventory", the hook's int result is returned directly by IRETURN as the
        // method's boolean, so the original body is skipped entirely.
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                HookMethod.isOpenDeathNotFallMethod.methodName, HookMethod.isOpenDeathNotFallMethod.descriptor, false));
        toInsert.add(new InsnNode(Opcodes.IRETURN));
        toInsert.add(notKeepInventory);

        // Placing the sequence before the first node makes the check the first thing the method
        // does.
        list.insertBefore(list.getFirst(), toInsert);
    }

    /**
     * inject code: at function invicble check
     */
    public static void injectInvincibleCheck(MethodNode m) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();

        // A nonzero result from the hook means invincibility is on.
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                HookMethod.isOpenInvincibleMethod.methodName, HookMethod.isOpenInvincibleMethod.descriptor, false));
        LabelNode notInvincible = new LabelNode();
        // A zero result jumps past the store and leaves the argument as the caller passed it.
        toInsert.add(new JumpInsnNode(Opcodes.IFEQ, notInvincible));
        // set the float argument in local 2 to 0
        toInsert.add(new InsnNode(Opcodes.FCONST_0));
        toInsert.add(new VarInsnNode(Opcodes.FSTORE, 2));
        toInsert.add(notInvincible);

        /* insert to method start */
        list.insertBefore(list.getFirst(), toInsert);
    }

    /**
     * Prepends a call to the leave-game hook, so it runs each time the method is entered; maxStack
     * is raised by one for the inserted call.
     */
    public static void injectLeaveGameHook(MethodNode m) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                HookMethod.leaveGameMethod.methodName, HookMethod.leaveGameMethod.descriptor, false));
        m.maxStack += 1;
        /* insert to method start */
        list.insertBefore(list.getFirst(), toInsert);
    }

    /**
     * Prepends code that reads the remote address of a channel held in a field of this object and
     * passes a printable form of it to the login hook. An InetSocketAddress or a Netty
     * LocalAddress is turned into its toString; any other address type leaves the string
     * "unknown".
     */
    public static void injectLoginHook(MethodNode m, String thisClazz, String mfield, String channelClass,
            String remoteAddress) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();

        // getAddress
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // thisClazz, mfield and channelClass name the field's owner, the field and its type; the
        // descriptor is built as "L" + channelClass + ";".
        toInsert.add(new FieldInsnNode(Opcodes.GETFIELD, thisClazz, mfield, "L" + channelClass + ";"));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, channelClass, remoteAddress,
                "()Ljava/net/SocketAddress;", false));
        // Locals 2 and 3 are overwritten before the original body runs, so the target must not
        // keep parameters in those slots.
        toInsert.add(new VarInsnNode(Opcodes.ASTORE, 2));

        // init resAddress
        toInsert.add(new LdcInsnNode("unknown"));
        toInsert.add(new VarInsnNode(Opcodes.ASTORE, 3));

        // to InetSocketAddress
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 2));
        toInsert.add(new TypeInsnNode(Opcodes.INSTANCEOF, "java/net/InetSocketAddress"));
        LabelNode notInetAddress = new LabelNode();
        // A non-Inet address skips the cast and leaves local 3 at its previous value.
        toInsert.add(new JumpInsnNode(Opcodes.IFEQ, notInetAddress));
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 2));
        toInsert.add(new TypeInsnNode(Opcodes.CHECKCAST, "java/net/InetSocketAddress"));
        toInsert.add(
                new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/net/InetSocketAddress", "toString", "()Ljava/lang/String;", false));
        toInsert.add(new VarInsnNode(Opcodes.ASTORE, 3));
        toInsert.add(notInetAddress);

        // to LocalAddress
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 2));
        // This check is independent of the first, so either branch, or neither, may replace the
        // default.
        toInsert.add(new TypeInsnNode(Opcodes.INSTANCEOF, "io/netty/channel/local/LocalAddress"));
        LabelNode notLocalAddress = new LabelNode();
        toInsert.add(new JumpInsnNode(Opcodes.IFEQ, notLocalAddress));
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 2));
        toInsert.add(new TypeInsnNode(Opcodes.CHECKCAST, "io/netty/channel/local/LocalAddress"));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "io/netty/channel/local/LocalAddress", "toString",
                "()Ljava/lang/String;", false));
        toInsert.add(new VarInsnNode(Opcodes.ASTORE, 3));
        toInsert.add(notLocalAddress);

        // pass resAddress to loginGame
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 3));

        // The string loaded from local 3 is the single argument the login hook consumes.
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                HookMethod.loginGameMethod.methodName, HookMethod.loginGameMethod.descriptor, false));

        /* insert to method start */
        list.insertBefore(list.getFirst(), toInsert);
        // Frame limits are raised after insertion. For example, a method with maxLocals 2 ends
        // with 5, which covers the new slots 2 and 3.
        m.maxStack += 4;
        m.maxLocals += 3;
    }

    /**
     * Adds a call that passes this and this.getClass() to the player hook near the end of the
     * method, so the object is already built when the hook sees it.
     */
    public static void injectSetEntityPlayerHook(MethodNode m) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // The second this is the receiver for getClass; the first stays on the stack as the hook's
        // object argument.
        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;", false));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(PlayerApiRef.playerClass),
                EntityPlayerHookInfo.setEntityPlayerMP.methodName, EntityPlayerHookInfo.setEntityPlayerMP.descriptor, false));

        /* insert to the return obj */
        AbstractInsnNode curr = list.getLast().getPrevious();
        // The insertion point is found relative to the last node rather than by searching for a
        // RETURN, so it depends on how the method's nodes are laid out.
        list.insertBefore(curr, toInsert);
    }

    /**
     * Passes the class loader that defined this object's class to the class-loader hook, at the
     * same end position used by injectSetEntityPlayerHook.
     */
    public static void injectClassLoaderHook(MethodNode m) {
        InsnList list = m.instructions;

        InsnList toInsert = new InsnList();

        toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;"));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Class", "getClassLoader", "()Ljava/lang/ClassLoader;"));
        toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(InjectClassRef.injectClass),
                ClassLoaderHookInfo.setClassLoader.methodName, ClassLoaderHookInfo.setClassLoader.descriptor));

        /* insert to the return obj */
        AbstractInsnNode curr = list.getLast().getPrevious();
        list.insertBefore(curr, toInsert);
    }
}

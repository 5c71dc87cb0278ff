package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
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

public abstract class BaseClassTransformer implements ClassTransformer{

    public BaseClassTransformer() {

    }

    /**
     * Does nothing here; because it is not final, a subclass can give it a body.
     */
    @Override
    public void shareToLan() {
    }

    /**
     * 查询 keepInventory 规则时返回 McGameAPI 的死亡不掉落开关
     */
    @Override
    public final byte[] injectKeepInventory(byte[] bytes, String s) {
        // The class is parsed with ClassReader flags 0, so debug info and existing frames stay in
        // the tree and go back out on write.
        ClassNode classNodeInner = PatchLog.readClass(bytes);
        List<MethodNode> methodList =  classNodeInner.methods;
        for(int i = 0; i < methodList.size(); i++) {
            MethodNode methodInner =  methodList.get(i);
            InsnList list = methodInner.instructions;
            // Only the first method with this name is patched, because of the break below. Methods
            // with other names, and classes without this method, are written back without changes.
            if("func_82766_b".equals(methodInner.name)) {
                InsnList newList = new InsnList();
                LabelNode returnLabel = new LabelNode();
                // Slot 1 is the first argument of an instance method, here the rule name. For
                // example, "keepInventory" passes the equals test and takes the hook path, while
                // any other name jumps to returnLabel.
                newList.add(new VarInsnNode(Opcodes.ALOAD, 1));
                newList.add(new LdcInsnNode("keepInventory"));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/String","equals",
                        "(Ljava/lang/Object;)Z"));
                newList.add(new JumpInsnNode(Opcodes.IFEQ, returnLabel));
                        newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                                HookMethod.isOpenDeathNotFallMethod.methodName,
                                HookMethod.isOpenDeathNotFallMethod.descriptor));
                // The int from getIsOpenDeathNotFall becomes the method's boolean result: any
                // non-zero value reads as true and 0 reads as false.
                newList.add(new InsnNode(Opcodes.IRETURN));
                // A rule name other than keepInventory jumps here and then runs the original
                // method body unchanged.
                newList.add(returnLabel);
                // Inserting before the first instruction makes the rule check run before any of
                // the original code.
                list.insertBefore(list.getFirst(), newList);
                break;
            }
        }

        // writeClass has no fallback, so a write failure here propagates to the caller instead of
        // returning the original bytes.
        byte[] newBytes = PatchLog.writeClass(classNodeInner);

        return newBytes;
    }

    /**
     * 无敌
     */
    @Override
    public final byte[] injectInvincible(byte[] bytes, String s) {
        ClassNode classNodeInner = PatchLog.readClass(bytes);

        // endCheck and checkpoint have empty bodies; calling them forces LogBootstrap to load,
        // which sets up the "mcpcbox" logger.
        LogBootstrap.endCheck();
        List<MethodNode> methodList =  classNodeInner.methods;
        for(int i=0;i<methodList.size();i++){
            LogBootstrap.checkpoint();
            MethodNode methodInner = methodList.get(i);
            // The injected code runs first and overwrites float slot 2, the damage argument,
            // before the original body reads it.
            if(methodInner.name.equals("func_70097_a")) {//伤害逻辑无敌
                MethodNode damage = methodList.get(i);
                InsnList list = damage.instructions;

                InsnList newList = new InsnList();

                newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                        HookMethod.isOpenInvincibleMethod.methodName,
                        HookMethod.isOpenInvincibleMethod.descriptor));//先判断是否开启无敌
                LabelNode label = new LabelNode();
                newList.add(new JumpInsnNode(Opcodes.IFEQ,label));//不是无敌即0，放行
                // If the hook returns non-zero, the damage becomes 0. For example, with the hook
                // returning 1, an incoming 5.0 is stored as 0.0; with the hook returning 0, the
                // jump skips this store.
                newList.add(new InsnNode(Opcodes.FCONST_0));//伤害值改为 0
                newList.add(new VarInsnNode(Opcodes.FSTORE,2));

                newList.add(label);

                list.insertBefore(list.getFirst(),newList);// 无敌插入开头，

                // ClassWriter(0) does not recompute max stack, so the method's stack limit is
                // raised by hand to cover the injected instructions.
                damage.maxStack = damage.maxStack+4;


            } else if(methodList.get(i).name.equals("<init>")) {
                InsnList list = methodInner.instructions;
                InsnList newList = new InsnList();
                // Pushes this twice; the second copy is replaced by this.getClass(), which matches
                // the (Object, Class) hook descriptor.
                newList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                newList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;"));
                newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(PlayerApiRef.playerClass),
                        EntityPlayerHookInfo.setEntityPlayerMP.methodName,
                        EntityPlayerHookInfo.setEntityPlayerMP.descriptor));
                // The call goes before the second-to-last node, so it runs after the constructor
                // body has stored its fields. Where exactly it lands depends on which nodes end
                // the list.
                AbstractInsnNode insnNode = list.getLast().getPrevious();
                list.insertBefore(insnNode, newList);

            }

        }
        byte[] newBytes = PatchLog.writeClass(classNodeInner);

        return newBytes;
    }

    @Override
    public final byte[] injectLeaveGame(byte[] bytes, String s) {
        ClassNode classNodeInner = PatchLog.readClass(bytes);
        List<MethodNode> methodList =  classNodeInner.methods;
        for(int i=0;i<methodList.size();i++){
            // There is no break, so every overload with this name gets the leaveGame call
            // prepended.
            if(methodList.get(i).name.equals("func_150718_a")) {//下线逻辑，leaveGame
                MethodNode damage = methodList.get(i);
                InsnList list = damage.instructions;
                InsnList newList = new InsnList();

                // leaveGame takes no arguments and returns void, so it leaves the operand stack as
                // it found it.
                newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                        HookMethod.leaveGameMethod.methodName,
                        HookMethod.leaveGameMethod.descriptor));
                damage.maxStack = damage.maxStack+2;
                list.insertBefore(list.getFirst(),newList);


            }
        }
        // If writing fails, the unpatched input comes back and the class still loads.
        byte[] newBytes = PatchLog.writeClassSafe(classNodeInner, bytes);
        return newBytes;
    }

    /**
     * 登录时把连接地址传给 McGameAPI.loginGame
     */
    @Override
    public final byte[] injectLogin(byte[] bytes, String bn) {
        ClassNode classNodeInner = PatchLog.readClass(bytes);
        List<MethodNode> methodList =  classNodeInner.methods;
        for(int i=0;i<methodList.size();i++){
            // The injected prologue works out a display string for the connection and hands it to
            // McGameAPI.loginGame before the original login logic runs.
            if(methodList.get(i).name.equals("func_147390_a")) {//登录逻辑
                MethodNode damage = methodList.get(i);

                InsnList list = damage.instructions;
                InsnList newList = new InsnList();

                // networkManager.getSocketAddress()
                newList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                // Reads the handler's NetworkManager field from this, then asks it for the remote
                // SocketAddress.
                newList.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/client/network/NetHandlerLoginClient", "field_147393_d", "Lnet/minecraft/network/NetworkManager;"));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/network/NetworkManager", "func_74430_c", "()Ljava/net/SocketAddress;"));
                newList.add(new VarInsnNode(Opcodes.ASTORE,2));
                //局部变量2 保存 socketAddress，局部变量3 保存地址字符串


                newList.add(new LdcInsnNode("unknown"));
                newList.add(new VarInsnNode(Opcodes.ASTORE,3));
                newList.add(new VarInsnNode(Opcodes.ALOAD, 2));
                newList.add(new TypeInsnNode(Opcodes.INSTANCEOF, "java/net/InetSocketAddress"));
                LabelNode label = new LabelNode();
                newList.add(new JumpInsnNode(Opcodes.IFEQ,label));
                //instanceof  InetSocketAddress
                newList.add(new VarInsnNode(Opcodes.ALOAD,2));
                newList.add(new TypeInsnNode(Opcodes.CHECKCAST,"java/net/InetSocketAddress"));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"java/net/InetSocketAddress","toString","()Ljava/lang/String;"));
                newList.add(new VarInsnNode(Opcodes.ASTORE, 3));

                newList.add(label);

                // The two instanceof checks run one after the other. Since the two address classes
                // are different types, at most one of them overwrites local 3.
                newList.add(new VarInsnNode(Opcodes.ALOAD, 2));
                newList.add(new TypeInsnNode(Opcodes.INSTANCEOF, "io/netty/channel/local/LocalAddress"));
                label = new LabelNode();
                newList.add(new JumpInsnNode(Opcodes.IFEQ,label));
                //instanceof  LocalAddress
                newList.add(new VarInsnNode(Opcodes.ALOAD,2));
                newList.add(new TypeInsnNode(Opcodes.CHECKCAST,"io/netty/channel/local/LocalAddress"));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,"io/netty/channel/local/LocalAddress","toString","()Ljava/lang/String;"));
                newList.add(new VarInsnNode(Opcodes.ASTORE, 3));

                newList.add(label);
                // Loads the chosen string as the only argument to loginGame's (String)V
                // descriptor.
                newList.add(new VarInsnNode(Opcodes.ALOAD,3));
                newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameApiRef.gameApiClass),
                        HookMethod.loginGameMethod.methodName,
                        HookMethod.loginGameMethod.descriptor));
                list.insertBefore(list.getFirst(),newList);
                damage.maxStack = damage.maxStack+5;
                // Three extra local slots are reserved so that slots 2 and 3, used by the
                // prologue, fit within the method's declared locals.
                damage.maxLocals = damage.maxLocals+3;
            }
        }
        byte[] newBytes = PatchLog.writeClassSafe(classNodeInner, bytes);
        return newBytes;
    }

    @Override
    public final void playerTeleport(double posX, double posY, double posZ) {
        GlobalPlayer.playerTeleport("func_70634_a", posX, posY,posZ, "func_70078_a", "net.minecraft.entity.Entity");

    }
    
    @Override
	public final double[] getPlayerCurrentPosition() {
        // Returns whatever GlobalPlayer reads from the three named player fields.
        return GlobalPlayer.getPlayerCurrentPosition("field_70165_t", "field_70163_u",
                "field_70161_v");
    }

    @Override
    public final byte[] injectClassLoader(byte[] bytes, String s) {
        ClassNode classNodeInner = PatchLog.readClass(bytes);
        LogBootstrap.endCheck();
        List<MethodNode> methodList =  classNodeInner.methods;
        for(int i=0;i<methodList.size();i++){
            LogBootstrap.checkpoint();
            MethodNode methodInner = methodList.get(i);
            // Not limited to any class name, so each constructor of every class passed in reports
            // its defining class loader to GlobalInject.
            if(methodList.get(i).name.equals("<init>")) {
                MethodNode damage = methodList.get(i);
                InsnList list = damage.instructions;
                InsnList newList = new InsnList();

                // this.getClass().getClassLoader() yields the loader as an Object argument,
                // matching the (Object)V descriptor of setClassLoader.
                newList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;"));
                newList.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Class", "getClassLoader", "()Ljava/lang/ClassLoader;"));
                newList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(InjectClassRef.injectClass),
                        ClassLoaderHookInfo.setClassLoader.methodName, ClassLoaderHookInfo.setClassLoader.descriptor));
                AbstractInsnNode insnNode = list.getLast().getPrevious();
                list.insertBefore(insnNode, newList);

            }

        }
        byte[] newBytes = PatchLog.writeClass(classNodeInner);

        return newBytes;
    }

}

/*
 * Combines logger setup, lazy choice of the TransformerProvider, and ASM read/write helpers. The
 * constructor gives the named logger a console handler and an appending file handler, both
 * formatted by LogFormatter. If the file cannot be opened, that failure is logged and console
 * output goes on. getProvider picks a provider on its first call and caches it. readClass and
 * writeClass convert between bytes and ClassNode without computing frames or stack sizes.
 */
package com.duowan.mc.pc;

import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

public final class PatchLog {
    private Logger logger;

    private String logFile,loggerName;

    public final String suffix;

    public PatchLog(String name, String s, String logFile) {
        this.logger = Logger.getLogger(name);
        this.loggerName = name;
        this.suffix = s;
        this.logFile = logFile;
        setupLogHandlers();
    }

    private void setupLogHandlers() {
        logger.setUseParentHandlers(false); // don't forward to parent handlers

        // Removing the existing handlers means a second PatchLog with the same name replaces the
        // output instead of doubling it.
        Handler[] handlers = logger.getHandlers();
        for (Handler h : handlers) { // clear handlers
            logger.removeHandler(h);
        }

        Formatter format = new LogFormatter(this);
        ConsoleHandler consoleHandler = new ConsoleHandler();
        consoleHandler.setFormatter(format);
        logger.addHandler(consoleHandler);
        try { //log to file if possible
            FileHandler fileHandler;
            // The true flag opens the file in append mode, so each run adds to the existing log.
            fileHandler = new FileHandler(logFile, true);
            fileHandler.setFormatter(format);
            logger.addHandler(fileHandler);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to log " + loggerName + " to " + logFile, e);
        }
    }

    /**
     * Stays null until the first getProvider call, then holds the chosen provider.
     */
    private static TransformerProvider transformerProvider = null;

    public static TransformerProvider getProvider() {
        if(transformerProvider == null) {
            GameType gameType = GameType.fromId(McGameAPI.getMcGamerType());
            // A null game type (unknown id) and the Forge type both get the Classic provider; any
            // other known type gets the Extended one.
            if(gameType != null && !GameType.forgeGame.equals(gameType)) {
                transformerProvider = new ExtendedTransformerProvider();
            } else {
                transformerProvider = new ClassicTransformerProvider();
            }
        }
        return transformerProvider;
    }

    public static ClassNode readClass(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        ClassNode node = new ClassNode();
        reader.accept(node, 0);
        return node;
    }

    public static byte[] writeClass(ClassNode classNode) {
        // Flags 0 means ASM computes neither max stack/locals nor frames; that is why the inject
        // methods raise maxStack themselves.
        ClassWriter classWriter = new ClassWriter(0);
        classNode.accept(classWriter);
        return classWriter.toByteArray();
    }

    /**
     * 写出失败时返回原来的字节码
     */
    public static byte[] writeClassSafe(ClassNode classNode, byte[] previous) {
        ClassWriter classWriter = new ClassWriter(0);
        byte[] bytes;
        try {
            classNode.accept(classWriter);
            bytes = classWriter.toByteArray();
        } catch (Exception e) {
            // On any exception the caller gets the untouched input, so the class loads unpatched
            // instead of failing.
            bytes = previous;
            String errMsg = "字节码转换异常。。。。。。" + e.toString();
            // Forces LogBootstrap to load, so the "mcpcbox" logger has its handlers before the
            // warning is written.
            LogBootstrap.initHookMan();
            Logger.getLogger("mcpcbox").log(Level.WARNING, errMsg, e);
        }

        return bytes;
    }

    /**
     * isForge
     */
    public static boolean isForgeEnvironment() {
        try {
            // Returns true only when the launchwrapper Launch class can be loaded; Class.forName
            // also initialises it.
            Class clazz = Class.forName("net.minecraft.launchwrapper.Launch");
            if(clazz == null) {
                return false;
            }
        } catch (ClassNotFoundException e) {
            System.out.println("找不到Launch类，非forge版");
            return false;
        }
        return true;
    }
}

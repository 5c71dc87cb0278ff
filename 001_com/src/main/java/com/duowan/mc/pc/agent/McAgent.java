/*
 * Java agent entry points that load the native library matching the JVM's bitness and then
 * register a class transformer. When ActionRegistry supplies an implementation, it is stored in
 * GlobalInject and added as the transformer. Otherwise a BytecodeTransformer is added for game
 * type 1, or an AgentTransformer for any other type. Both agentmain overloads forward to premain,
 * so attaching later behaves like loading at startup.
 */
package com.duowan.mc.pc.agent;

import com.duowan.mc.pc.ActionRegistry;
import com.duowan.mc.pc.AgentTransformer;
import com.duowan.mc.pc.ArchDetector;
import com.duowan.mc.pc.BaseTransformer;
import com.duowan.mc.pc.BytecodeTransformer;

import java.lang.instrument.Instrumentation;

import net.minecraft.launchwrapper.duowan.GlobalInject;
import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

public class McAgent {
	public static void premain(String args) {
		premain(args, null);
	}

	public static void premain(String args, Instrumentation instrumentation) {
        String fileName = "GameInject_x86";
        if (ArchDetector.is64Bit()) {
            fileName = "GameInject_x64";
        }

        try {
        	// If the library cannot be loaded, setup ends quietly and no transformer is
        	// registered.
        	System.loadLibrary(fileName);
		} catch (UnsatisfiedLinkError e) {
			return ;
		} catch (Exception e) {
			return ;
		}

		BaseTransformer actionImpl = ActionRegistry.getActionImpl();
		if (actionImpl != null) {
			GlobalInject.setActionImpl(actionImpl);
			// the single-argument entry points pass no instrumentation
			if (instrumentation != null)
				instrumentation.addTransformer(actionImpl);
			return;
		}
		// The fallback transformers need instrumentation, so the one-argument entry points stop
		// here.
		if (instrumentation == null) {
			return;
		}
        
        // The type comes from McGameAPI, which reports either the Forge or the plain game type.
        int type = McGameAPI.getMcGamerType();
        if (type == 1) {
        	instrumentation.addTransformer(new BytecodeTransformer());
		}else {
            instrumentation.addTransformer(new AgentTransformer());
		}
	}

	public static void agentmain(String args, Instrumentation instrumentation) {
		premain(args, instrumentation);
	}

	public static void agentmain(String args) {
		premain(args);
	}
	
}

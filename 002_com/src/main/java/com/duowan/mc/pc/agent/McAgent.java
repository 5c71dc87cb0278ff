package com.duowan.mc.pc.agent;

import com.duowan.mc.pc.ActionRegistry;
import com.duowan.mc.pc.ArchDetector;
import com.duowan.mc.pc.BaseTransformer;

import java.lang.instrument.Instrumentation;

import net.minecraft.launchwrapper.duowan.GlobalInject;

public class McAgent {
	public static void premain(String agentArgs) {
		premain(agentArgs, null);
	}

	public static void premain(String agentArgs, Instrumentation inst) {
		boolean is64 = ArchDetector.is64Bit();
		String lib = "GameInject_x86";
		if (is64)
			lib = "GameInject_x64";
		try {
			System.loadLibrary(lib);
		} catch (UnsatisfiedLinkError e) {
			return;
		} catch (Exception e) {
			return;
		}

		BaseTransformer actionImpl = ActionRegistry.getActionImpl();
		if (actionImpl != null) {
			GlobalInject.setActionImpl(actionImpl);
			// the single-argument entry points pass no instrumentation
			if (inst != null)
				inst.addTransformer(actionImpl);
		}
	}

	public static void agentmain(String agentArgs, Instrumentation inst) {
		premain(agentArgs, inst);
	}

	public static void agentmain(String agentArgs) {
		premain(agentArgs);
	}
}

package com.duowan.mc.pc.agent;

import com.duowan.mc.pc.AgentTransformer;
import com.duowan.mc.pc.BytecodeTransformer;

import java.lang.instrument.Instrumentation;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

public class McAgent {
	public static void premain(String args) {
		premain(args, null);
	}

	public static void premain(String args, Instrumentation instrumentation) {
        // The first property containing "64" wins, e.g. os.arch "amd64" or "x86_64".
        String[] is64Properties = new String[]{"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"};
        boolean is64bit = false;

        for (int i = 0; i < is64Properties.length; ++i) {
            String is64 = System.getProperty(is64Properties[i]);
            if (is64 != null && is64.contains("64")) {
                is64bit = true;
                break;
            }
        }

        String fileName = "GameInject_x86";
        if (is64bit) {
            fileName = "GameInject_x64";
        }

        // If loading throws an Exception, the agent returns without registering any transformer.
        try {
        	System.loadLibrary(fileName);
		} catch (Exception e) {
			return ;
		}
        
        // Type 1 selects BytecodeTransformer; every other value selects AgentTransformer.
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

// Stand-in for Forge's launchwrapper Launch: plays the game's part for the agent, makes the native
// side's NativeC2JAPI calls named on the command line (e.g. playerTeleport 10 64 -5), and prints
// each outcome.
package net.minecraft.launchwrapper;

import io.netty.channel.local.LocalAddress;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerLoginClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.GameRules;

public class Launch {
	/**
	 * The real launchwrapper Launch.main builds a LaunchClassLoader, runs its tweakers and then
	 * starts the game's main class; this stub skips all that and plays the game's part itself.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft mc = new Minecraft("Steve");
		NetworkManager network = new NetworkManager(new LocalAddress("integrated"));
		new NetHandlerLoginClient(network).func_147390_a(mc.playerName);
		EntityPlayerMP player = new EntityPlayerMP("New World", mc.playerName);
		System.out.println("game: keepInventory " + new GameRules().func_82766_b("keepInventory"));
		player.func_70097_a(new DamageSource("fall"), 5.0F);
		System.out.println("game: health after damage " + player.health);

		Class<?> api = Class.forName("com.duowan.mc.pc.natives.NativeC2JAPI");
		for (int i = 0; i < args.length; i++) {
			Method call = null;
			for (Method m : api.getMethods()) {
				if (m.getName().equals(args[i])) {
					call = m;
				}
			}
			Object[] values = new Object[call.getParameterTypes().length];
			for (int p = 0; p < values.length; p++) {
				values[p] = Double.valueOf(args[++i]);
			}
			Object result = call.invoke(null, values);
			System.out.println("game: NativeC2JAPI." + call.getName() + Arrays.toString(values) + " -> "
					+ (result instanceof double[] ? Arrays.toString((double[]) result) : result));
			System.out.println("game: player " + player);
		}
		network.func_150718_a("Quit");
	}
}

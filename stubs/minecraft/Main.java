// Stand-in for the Minecraft 1.8.9 client's run: plays the game's part for the agent, makes the native
// side's NativeC2JAPI calls named on the command line (e.g. playerTeleport 10 64 -5 setOp Alex true),
// one a tick, and prints each outcome.
import io.netty.channel.local.LocalAddress;

import java.lang.reflect.Method;
import java.util.Arrays;

public class Main {
	public static void main(String[] args) throws Exception {
		ave mc = new ave(new bao("Steve"));
		mc.s();
		if (mc.f == null) {
			mc.a("world", "New World", new adp());
		}
		ek network = new ek(new LocalAddress("integrated"));
		new bcx(network).a(new jg("Steve"));
		lf player = mc.G().spawn("Steve");
		System.out.println("game: keepInventory " + new adk().b("keepInventory"));
		player.a(new ow("fall"), 5.0F);
		System.out.println("game: health after damage " + player.health);
		bcy play = new bcy();
		play.a(new fy(new eu("").a(new eu("mcpcbox:hello box"))));
		play.a(new fy(new eu("").a(new eu("<Alex> hi"))));
		mc.a(new axu("GuiIngameMenu"));

		Class<?> api = Class.forName("com.duowan.mc.pc.natives.NativeC2JAPI");
		for (int i = 0; i < args.length; i++) {
			Method call = null;
			for (Method m : api.getMethods()) {
				if (m.getName().equals(args[i])) {
					call = m;
				}
			}
			Class<?>[] types = call.getParameterTypes();
			Object[] values = new Object[types.length];
			for (int p = 0; p < types.length; p++) {
				String arg = args[++i];
				values[p] = types[p] == double.class ? (Object) Double.valueOf(arg)
						: types[p] == boolean.class ? (Object) Boolean.valueOf(arg) : arg;
			}
			Object result = call.invoke(null, values);
			System.out.println("game: NativeC2JAPI." + call.getName() + Arrays.toString(values) + " -> "
					+ (result instanceof double[] ? Arrays.toString((double[]) result) : result));
			mc.s();
			System.out.println("game: player " + player + ", block light " + mc.f.a(ads.b, new cj(player.s, player.t, player.u)));
		}
		network.a(new eu("Quit"));
	}
}

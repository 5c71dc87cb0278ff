/*
 * Checks whether the text of a chat component's first sibling starts with "mcpcbox:". If so, it
 * passes the whole text to NativeJ2CAPI.onServerCommand and reports true. The component is walked
 * by reflection using names from a MethodNameMapping. The Method objects it finds are cached in
 * static fields after the first successful lookup.
 */
package net.minecraft.launchwrapper.duowan;

import com.duowan.mc.pc.MethodNameMapping;
import com.duowan.mc.pc.natives.NativeJ2CAPI;

import java.lang.reflect.Method;
import java.util.List;

//过滤mcpcbox:消息
public class ChatMessageFilter {
	/**
	 * Cached from the class of the first object seen, and reused on later calls even when an
	 * object of another class is passed. An invoke on the wrong type throws into the catch below
	 * and yields false.
	 */
	private static Method getIChatComponentMethod = null;
	private static Method getSiblingsMethod = null;
	private static Method getUnformattedTextMethod = null;
	private static String message = "mcpcbox:";
	public static boolean filterMessage(Object chatComponent){
		return filterMessage(chatComponent, GlobalInject.getActionImpl().getReflectNames());
	}
	public static boolean filterMessage(Object chatComponent,MethodNameMapping info){
		if( chatComponent == null || info == null ) return false;
		try {
			if( getIChatComponentMethod == null){
				getIChatComponentMethod = chatComponent.getClass().getMethod(info.chatComponentMethod);
			}
			if( getIChatComponentMethod == null) return false;
			Object obj = getIChatComponentMethod.invoke(chatComponent);
			if( obj == null ) return false;
			// If the siblings lookup succeeds but the text lookup throws, only the first cache is
			// filled. From then on every call returns false at the null check for the text method.
			if( getSiblingsMethod == null){
				Class c = obj.getClass();
				getSiblingsMethod = c.getMethod(info.siblingsMethod);
				getUnformattedTextMethod = c.getMethod(info.unformattedTextMethod);
			}
			if( getSiblingsMethod == null) return false;
			List siblings =(List) getSiblingsMethod.invoke(obj);
			if( siblings == null || siblings.size()==0 ) return false;
			Object firstSibling = siblings.get(0);
			if( firstSibling == null ) return false;
			if( getUnformattedTextMethod == null) return false;
			Object  text = getUnformattedTextMethod.invoke(firstSibling);
			if( text == null) return false;
			String s =(String) text;
			// For example, "mcpcbox:tp" is forwarded and returns true, while a plain "hello" falls
			// through to false.
			if( s != null && s.startsWith(message) ){
				NativeJ2CAPI.onServerCommand(s);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}

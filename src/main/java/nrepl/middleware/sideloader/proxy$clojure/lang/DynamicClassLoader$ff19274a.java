/*
 * Subclasses Clojure's DynamicClassLoader so that each overridden loader, resource, package,
 * assertion and Object method can be replaced at run time by a Clojure function. Every call looks
 * up its function by method-name string in one shared persistent map and invokes it with this
 * loader first and then the original arguments. The map is installed by __initClojureFnMappings
 * and later merged into by __updateClojureFnMappings. Because the map is read again on each call,
 * swapping or extending it changes the behavior of later calls on the same loader. Overloads share
 * one key, so one function must accept every arity its overloads pass.
 */
package nrepl.middleware.sideloader.proxy$clojure.lang;

import clojure.lang.DynamicClassLoader;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Enumeration;
import java.util.jar.Manifest;
import java.util.stream.Stream;

// Each method calls the Clojure fn mapped under its name, falling back to the superclass when none is set.
public class DynamicClassLoader$ff19274a extends DynamicClassLoader implements IProxy {
	/**
	 * Volatile so a map installed by one thread is seen by loads on others. It starts null, and
	 * RT.get on a null map returns null, so until a map is installed every method runs the
	 * superclass version.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * The map is still null while the superclass constructor runs, so any overridden method
	 * reached from it takes the superclass path.
	 */
	public DynamicClassLoader$ff19274a() {
		super();
	}

	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	/**
	 * cons with a map argument merges its entries into a new map, and the new entries win on key
	 * clashes. For example, {"loadClass" f} plus {"getResource" g} yields both keys.
	 * __initClojureFnMappings must run first, since cons on a null field throws
	 * NullPointerException.
	 */
	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public void clearAssertionStatus() {
		Object fn = RT.get(__clojureFnMap, "clearAssertionStatus");

		if (fn != null)
			((IFn) fn).invoke(this);
		else
			super.clearAssertionStatus();
	}

	/**
	 * This overload and loadClass(String, boolean) share the "loadClass" key. A mapped function
	 * therefore gets (this, name) here and (this, name, Boolean) there.
	 */
	public Class loadClass(String name) throws ClassNotFoundException {
		Object fn = RT.get(__clojureFnMap, "loadClass");

		// A function that returns nil makes this return null instead of throwing
		// ClassNotFoundException, since casting null succeeds.
		return (fn != null) ? (Class) ((IFn) fn).invoke(this, name) : super.loadClass(name);
	}

	/**
	 * Shares the "findClass" key with findClass(String). The function is called with three
	 * arguments here and two there.
	 */
	public Class findClass(String moduleName, String name) {
		Object fn = RT.get(__clojureFnMap, "findClass");

		return (fn != null) ? (Class) ((IFn) fn).invoke(this, moduleName, name) : super.findClass(moduleName, name);
	}

	public Object getClassLoadingLock(String className) {
		Object fn = RT.get(__clojureFnMap, "getClassLoadingLock");

		return (fn != null) ? ((IFn) fn).invoke(this, className) : super.getClassLoadingLock(className);
	}

	public void close() throws IOException {
		Object fn = RT.get(__clojureFnMap, "close");

		if (fn != null)
			((IFn) fn).invoke(this);
		else
			super.close();
	}

	public Stream resources(String name) {
		Object fn = RT.get(__clojureFnMap, "resources");

		return (fn != null) ? (Stream) ((IFn) fn).invoke(this, name) : super.resources(name);
	}

	public void addURL(URL url) {
		Object fn = RT.get(__clojureFnMap, "addURL");

		if (fn != null)
			((IFn) fn).invoke(this, url);
		else
			super.addURL(url);
	}

	public Class findClass(String name) throws ClassNotFoundException {
		Object fn = RT.get(__clojureFnMap, "findClass");

		return (fn != null) ? (Class) ((IFn) fn).invoke(this, name) : super.findClass(name);
	}

	public void setDefaultAssertionStatus(boolean enabled) {
		Object fn = RT.get(__clojureFnMap, "setDefaultAssertionStatus");

		// The primitive is boxed to the canonical Boolean instances so the Clojure function
		// receives an ordinary Boolean.
		if (fn != null)
			((IFn) fn).invoke(this, enabled ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setDefaultAssertionStatus(enabled);
	}

	public URL getResource(String name) {
		Object fn = RT.get(__clojureFnMap, "getResource");

		return (fn != null) ? (URL) ((IFn) fn).invoke(this, name) : super.getResource(name);
	}

	public String findLibrary(String name) {
		Object fn = RT.get(__clojureFnMap, "findLibrary");

		return (fn != null) ? (String) ((IFn) fn).invoke(this, name) : super.findLibrary(name);
	}

	public Package getPackage(String name) {
		Object fn = RT.get(__clojureFnMap, "getPackage");

		return (fn != null) ? (Package) ((IFn) fn).invoke(this, name) : super.getPackage(name);
	}

	public Object clone() throws CloneNotSupportedException {
		Object fn = RT.get(__clojureFnMap, "clone");

		return (fn != null) ? ((IFn) fn).invoke(this) : super.clone();
	}

	public URL[] getURLs() {
		Object fn = RT.get(__clojureFnMap, "getURLs");

		return (fn != null) ? (URL[]) ((IFn) fn).invoke(this) : super.getURLs();
	}

	public InputStream getResourceAsStream(String name) {
		Object fn = RT.get(__clojureFnMap, "getResourceAsStream");

		return (fn != null) ? (InputStream) ((IFn) fn).invoke(this, name) : super.getResourceAsStream(name);
	}

	public boolean equals(Object obj) {
		Object fn = RT.get(__clojureFnMap, "equals");

		// The function's result is cast to Boolean and unboxed. A nil result therefore throws
		// NullPointerException and a non-Boolean throws ClassCastException.
		return (fn != null) ? ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue() : super.equals(obj);
	}

	public URL findResource(String moduleName, String name) throws IOException {
		Object fn = RT.get(__clojureFnMap, "findResource");

		return (fn != null) ? (URL) ((IFn) fn).invoke(this, moduleName, name) : super.findResource(moduleName, name);
	}

	public void setPackageAssertionStatus(String packageName, boolean enabled) {
		Object fn = RT.get(__clojureFnMap, "setPackageAssertionStatus");

		if (fn != null)
			((IFn) fn).invoke(this, packageName, enabled ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setPackageAssertionStatus(packageName, enabled);
	}

	/**
	 * Shares the "definePackage" key with the eight-argument overload. The function receives four
	 * arguments here and nine there.
	 */
	public Package definePackage(String name, Manifest man, URL url) {
		Object fn = RT.get(__clojureFnMap, "definePackage");

		return (fn != null) ? (Package) ((IFn) fn).invoke(this, name, man, url)
				: super.definePackage(name, man, url);
	}

	public URL findResource(String name) {
		Object fn = RT.get(__clojureFnMap, "findResource");

		return (fn != null) ? (URL) ((IFn) fn).invoke(this, name) : super.findResource(name);
	}

	public PermissionCollection getPermissions(CodeSource cs) {
		Object fn = RT.get(__clojureFnMap, "getPermissions");

		return (fn != null) ? (PermissionCollection) ((IFn) fn).invoke(this, cs) : super.getPermissions(cs);
	}

	public String getName() {
		Object fn = RT.get(__clojureFnMap, "getName");

		return (fn != null) ? (String) ((IFn) fn).invoke(this) : super.getName();
	}

	public Package[] getPackages() {
		Object fn = RT.get(__clojureFnMap, "getPackages");

		return (fn != null) ? (Package[]) ((IFn) fn).invoke(this) : super.getPackages();
	}

	/**
	 * The int id is autoboxed to Integer before it is passed to the function.
	 */
	public Object[] getConstants(int id) {
		Object fn = RT.get(__clojureFnMap, "getConstants");

		return (fn != null) ? (Object[]) ((IFn) fn).invoke(this, id) : super.getConstants(id);
	}

	public Enumeration findResources(String name) throws IOException {
		Object fn = RT.get(__clojureFnMap, "findResources");

		return (fn != null) ? (Enumeration) ((IFn) fn).invoke(this, name) : super.findResources(name);
	}

	public Enumeration getResources(String name) throws IOException {
		Object fn = RT.get(__clojureFnMap, "getResources");

		return (fn != null) ? (Enumeration) ((IFn) fn).invoke(this, name) : super.getResources(name);
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");

		return (fn != null) ? (String) ((IFn) fn).invoke(this) : super.toString();
	}

	public void setClassAssertionStatus(String className, boolean enabled) {
		Object fn = RT.get(__clojureFnMap, "setClassAssertionStatus");

		if (fn != null)
			((IFn) fn).invoke(this, className, enabled ? Boolean.TRUE : Boolean.FALSE);
		else
			super.setClassAssertionStatus(className, enabled);
	}

	public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Object fn = RT.get(__clojureFnMap, "loadClass");

		// resolve is boxed like the assertion flags, so this overload gives the shared function
		// three arguments.
		return (fn != null) ? (Class) ((IFn) fn).invoke(this, name, resolve ? Boolean.TRUE : Boolean.FALSE) : super
				.loadClass(name, resolve);
	}

	public Package definePackage(String name, String specTitle, String specVersion, String specVendor, String implTitle,
			String implVersion, String implVendor, URL sealBase) {
		Object fn = RT.get(__clojureFnMap, "definePackage");

		return (fn != null) ? (Package) ((IFn) fn).invoke(this, name, specTitle, specVersion, specVendor, implTitle,
				implVersion, implVendor, sealBase) : super
				.definePackage(name, specTitle, specVersion, specVendor, implTitle, implVersion, implVendor, sealBase);
	}

	/**
	 * The constants array is passed through by reference, so the function sees the caller's array,
	 * not a copy.
	 */
	public void registerConstants(int id, Object[] constants) {
		Object fn = RT.get(__clojureFnMap, "registerConstants");

		if (fn != null)
			((IFn) fn).invoke(this, id, constants);
		else
			super.registerConstants(id, constants);
	}

	/**
	 * The raw class bytes and srcForm go straight to the function, which then fully controls how
	 * the class is defined and must return a Class or nil.
	 */
	public Class defineClass(String name, byte[] bytes, Object srcForm) {
		Object fn = RT.get(__clojureFnMap, "defineClass");

		return (fn != null) ? (Class) ((IFn) fn).invoke(this, name, bytes, srcForm) : super.defineClass(name, bytes, srcForm);
	}

	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");

		// Any Number result is accepted and narrowed with intValue, which keeps the low 32 bits.
		// For example, a Long of 4294967297 (2^32 + 1) yields a hash of 1.
		return (fn != null) ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
	}

	/**
	 * Chooses the parent loader for delegation. As with the no-argument constructor, no function
	 * map exists yet, so superclass behavior applies until __initClojureFnMappings is called.
	 */
	public DynamicClassLoader$ff19274a(ClassLoader parent) {
		super(parent);
	}

}

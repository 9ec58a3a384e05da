package me.leo.itemeffects.classloader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Loads each item file as one compiled class, in a SubClassLoader of its own whose parent is the
 * plugin's loader, so the class sees EffectItem and the Bukkit API. Keeps the sub loaders it made
 * until they are removed.
 */
public class MainClassLoader {

	private ArrayList<SubClassLoader> loaders = new ArrayList<SubClassLoader>();

	public SubClassLoader loadClass(File f) throws IOException {
		SubClassLoader l = new SubClassLoader(Files.readAllBytes(f.toPath()));
		this.loaders.add(l);
		return l;
	}

	public class SubClassLoader extends ClassLoader {

		private Class<?> c;

		private SubClassLoader(byte[] b) {
			super(MainClassLoader.class.getClassLoader());
			this.c = this.defineClass(null, b, 0, b.length);
		}

		public Class<?> getLoadedClass() {
			return this.c;
		}

		public void remove() {
			MainClassLoader.this.loaders.remove(this);
		}

	}

}

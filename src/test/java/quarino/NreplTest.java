/*
 * Each test frees a port, passes it to Quarino through the quarino.nrepl.port property and enables
 * the plugin through StandInServer; the plugin is disabled after each test. The test then talks to
 * the nREPL server with a client that load-string defines in quarino.nrepl-client. talk clones a
 * session and sends every message with id talk. It answers server requests such as need-input or
 * sideloader-lookup through a reply fn and sends those answers with id reply. It collects
 * responses until one with id talk reports done, or until recv gives nil after 5000 ms.
 */
package quarino;

import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.Keyword;
import clojure.lang.RT;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The plugin enabled as the stand-in server enables it, and a client from nrepl.core on its port
class NreplTest {
	static {
		// Replies carry id reply so that their own done status never ends the loop, which stops
		// only for id talk. In the text block typed\\n reaches Clojure as typed followed by a
		// newline, so read-line gets typed. provide sends empty content for any name other than
		// quarino/sideloaded.clj.
		RT.var("clojure.core", "load-string").invoke("""
			(ns quarino.nrepl-client (:require [nrepl.core :as nrepl] [nrepl.transport :as t]))

			(defn talk
			  "Sends msgs in a new session, sends (reply r) for each response r where it is a message,
			  and answers the responses to msgs combined once they are done."
			  [port reply msgs]
			  (with-open [conn (nrepl/connect :port port)]
			    (t/send conn {:op "clone" :id "clone"})
			    (let [session (:new-session (t/recv conn 5000))]
			      (doseq [msg msgs]
			        (Thread/sleep 200)
			        (t/send conn (assoc msg :session session :id "talk")))
			      (loop [responses []]
			        (let [r (t/recv conn 5000)]
			          (some->> r reply (merge {:session session :id "reply"}) (t/send conn))
			          (if (or (nil? r) (and (= "talk" (:id r)) (some #{"done"} (:status r))))
			            (nrepl/combine-responses responses)
			            (recur (conj responses r))))))))

			(defn type-line [r]
			  (when (some #{"need-input"} (:status r))
			    {:op "stdin" :stdin "typed\\n"}))

			(defn provide [{:keys [status type name]}]
			  (when (some #{"sideloader-lookup"} status)
			    {:op "sideloader-provide" :type type :name name
			     :content (.encodeToString (java.util.Base64/getEncoder)
			                (.getBytes (if (= name "quarino/sideloaded.clj")
			                             "(ns quarino.sideloaded) (defn answer [] 42)"
			                             "")))}))
			""");
	}

	int port;
	JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		// Closing the probe socket frees the port before the plugin binds it in onEnable.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("quarino.nrepl.port", String.valueOf(port));
		plugin = StandInServer.enable();
	}

	@AfterEach
	void disable() {
		StandInServer.disable(plugin);
	}

	// The combined responses to msgs, each read from edn
	Object talk(String reply, String... msgs) {
		Object[] read = new Object[msgs.length];
		for (int i = 0; i < msgs.length; i++)
			read[i] = RT.readString(msgs[i]);
		// reply names a var in quarino.nrepl-client, and the var itself is passed as the fn that
		// talk calls for each response.
		return RT.var("quarino.nrepl-client", "talk").invoke(port, RT.var("quarino.nrepl-client", reply), RT.vector(read));
	}

	static Object get(Object response, String key) {
		return RT.get(response, Keyword.intern(key));
	}

	@Test
	void enableLoadsCommandsAndServesUntilDisabled() throws Exception {
		assertTrue(RT.var("quarino.command", "register-command").isBound());
		new Socket("127.0.0.1", port).close();
		StandInServer.disable(plugin);
		Thread.sleep(200); // a thread blocked in accept keeps the closed socket listening until it wakes
		assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", port));
	}

	@Test
	void evaluatedOutputComesBackAsOut() {
		// The edn sets :code to (println "hi"), and the combined :out joins all output, here hi
		// and the newline from println.
		Object response = talk("type-line", "{:op \"eval\" :code \"(println \\\"hi\\\")\"}");
		assertEquals("hi\n", get(response, "out"));
	}

	@Test
	void readLineTakesTheClientsStdin() {
		Object response = talk("type-line", "{:op \"eval\" :code \"(read-line)\"}");
		// combine-responses gathers every :value into a vector of printed forms, so the read
		// string comes back with its quotes.
		assertEquals(RT.vector("\"typed\""), get(response, "value"));
	}

	@Test
	void requiredNamespaceIsSideloadedFromTheClient() {
		Object response = talk("provide", "{:op \"sideloader-start\"}",
				"{:op \"eval\" :code \"(require 'quarino.sideloaded) (quarino.sideloaded/answer)\"}");
		// After sideloader-start, requiring the unknown namespace makes the server ask the client,
		// which provide answers with the ns source. The require prints nil and the call prints 42.
		assertEquals(RT.vector("nil", "42"), get(response, "value"));
	}
}

(ns play-clj.net
  (:require [clojure.edn :as edn])
  (:import [org.zeromq SocketType ZContext ZMQ$Socket]))

(defn- relay
  [^ZMQ$Socket pull ^ZMQ$Socket pub]
  (loop []
    (let [pair (try (edn/read-string (.recvStr pull)) (catch Exception _))]
      (when (and (vector? pair) (= 2 (count pair)) (keyword? (first pair)))
        (.sendMore pub (name (first pair)))
        (.send pub (pr-str (second pair)))))
    (recur)))

(defn -main
  [& args]
  (let [context (ZContext.)
        pull (doto (.createSocket context SocketType/PULL) (.bind "tcp://*:4708"))
        pub (doto (.createSocket context SocketType/PUB) (.bind "tcp://*:4707"))]
    (.start (Thread. #(relay pull pub)))))

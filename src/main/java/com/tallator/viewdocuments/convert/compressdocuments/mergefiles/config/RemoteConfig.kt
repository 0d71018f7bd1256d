package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config

/**
 * The ad switches in force; the in-app defaults of RemoteAdSettings until RemoteDateConfig has
 * fetched remote values.
 */
var remoteConfig: RemoteAdSettings = RemoteAdSettings()

/**
 * Renamed for the JVM because the property's own getter is already getRemoteConfig.
 */
@JvmName("currentRemoteConfig")
fun getRemoteConfig(): RemoteAdSettings = remoteConfig

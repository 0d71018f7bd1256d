package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config

fun getRemoteConfig(): RemoteAdSettings = remoteConfig

package config

import ads.admob.RemoteConfig

/** What runs once updated remote values are active. */
interface ConfigCompleteHandler : RemoteConfig.OnConfigComplete

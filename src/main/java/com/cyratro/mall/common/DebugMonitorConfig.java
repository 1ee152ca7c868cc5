package com.cyratro.mall.common;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * Settings of the block monitor started in AppContext; the defaults are kept.
 */
public class DebugMonitorConfig extends BlockCanaryContext {
}

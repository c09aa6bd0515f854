/*
 * An empty class: it has no fields or members, so instances carry no data.
 */
package com.yf.module_bean.agent.home

class ChanelMineTerminalBean

package co.braveno.epos.integrationlib

import androidx.core.content.FileProvider

/**
 * [FileProvider] implementation for the Teya SDK library.
 */
internal class TeyaFileProvider : FileProvider()

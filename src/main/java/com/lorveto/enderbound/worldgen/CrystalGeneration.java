/*
 * Defines a world-generation feature that scatters small crystal clusters and wires it into the
 * End and Nether. Each of the three crystal types gets one feature instance, one configured
 * feature and two placed features, chained through holders across three deferred registers. When a
 * biome loads, addToBiomes attaches the matching placed features. At generation time m_142674_
 * samples trial spots around the origin and grows clusters where the floor and placement checks
 * pass.
 */
package com.lorveto.enderbound.worldgen;

import com.lorveto.enderbound.registry.ModBlocks;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Crystal cluster feature, placed underground in End and Nether biomes. */
@Mod.EventBusSubscriber(modid = "enderbound")
public final class CrystalGeneration extends Feature<NoneFeatureConfiguration> {
    /**
     * Features feed configured features, which feed placed features; each later supplier reads the
     * earlier entry's holder, so all three registers must be active before those suppliers run.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registry.f_122838_, "enderbound");
    public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED = DeferredRegister.create(Registry.f_122881_, "enderbound");
    public static final DeferredRegister<PlacedFeature> PLACED = DeferredRegister.create(Registry.f_194567_, "enderbound");
    private static final RegistryObject<Feature<NoneFeatureConfiguration>> SOUL_FEATURE = FEATURES.register("soul_cluster", () -> new CrystalGeneration(0));
    private static final RegistryObject<Feature<NoneFeatureConfiguration>> BOND_FEATURE = FEATURES.register("bond_cluster", () -> new CrystalGeneration(1));
    private static final RegistryObject<Feature<NoneFeatureConfiguration>> COSMETIC_FEATURE = FEATURES.register("cosmetic_cluster", () -> new CrystalGeneration(2));
    private static final RegistryObject<ConfiguredFeature<?, ?>> SOUL_CFG = CONFIGURED.register("soul_cluster", () -> new ConfiguredFeature<>(SOUL_FEATURE.get(), NoneFeatureConfiguration.f_67816_));
    private static final RegistryObject<ConfiguredFeature<?, ?>> BOND_CFG = CONFIGURED.register("bond_cluster", () -> new ConfiguredFeature<>(BOND_FEATURE.get(), NoneFeatureConfiguration.f_67816_));
    private static final RegistryObject<ConfiguredFeature<?, ?>> COSMETIC_CFG = CONFIGURED.register("cosmetic_cluster", () -> new ConfiguredFeature<>(COSMETIC_FEATURE.get(), NoneFeatureConfiguration.f_67816_));

    /**
     * RarityFilter thins chunks by the given rarity, InSquarePlacement spreads the position within
     * the chunk, HeightRangePlacement bounds height between 35 and 92 for the End or 12 and 115
     * for the Nether, and BiomeFilter keeps it to biomes that list it; orElseThrow fails fast if
     * the configured feature has no holder yet.
     */
    private static PlacedFeature placed(RegistryObject<ConfiguredFeature<?, ?>> cfg, int rarity, boolean end) {
        return new PlacedFeature(cfg.getHolder().orElseThrow(), List.of(RarityFilter.m_191900_(rarity), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(end?35:12), VerticalAnchor.m_158922_(end?92:115)), BiomeFilter.m_191561_()));
    }
    /**
     * Lower rarity values place attempts more often: each type is more frequent in the End than in
     * the Nether (soul 20 vs 28, bond 15 vs 20, cosmetic 25 vs 33), and bond is the most frequent
     * in both.
     */
    public static final RegistryObject<PlacedFeature> SOUL_END = PLACED.register("soul_end", () -> placed(SOUL_CFG, 20, true));
    public static final RegistryObject<PlacedFeature> BOND_END = PLACED.register("bond_end", () -> placed(BOND_CFG, 15, true));
    public static final RegistryObject<PlacedFeature> COSMETIC_END = PLACED.register("cosmetic_end", () -> placed(COSMETIC_CFG, 25, true));
    public static final RegistryObject<PlacedFeature> SOUL_NETHER = PLACED.register("soul_nether", () -> placed(SOUL_CFG, 28, false));
    public static final RegistryObject<PlacedFeature> BOND_NETHER = PLACED.register("bond_nether", () -> placed(BOND_CFG, 20, false));
    public static final RegistryObject<PlacedFeature> COSMETIC_NETHER = PLACED.register("cosmetic_nether", () -> placed(COSMETIC_CFG, 33, false));
    /**
     * 0 selects the soulbound crystal, 1 the ender bond crystal, and any other value the cosmetic
     * crystal, as crystal() shows.
     */
    private final int type;
    private CrystalGeneration(int type) { super(NoneFeatureConfiguration.f_67815_); this.type = type; }
    private Block crystal() { return switch (type) { case 0 -> ModBlocks.SOULBOUND_CRYSTAL.get(); case 1 -> ModBlocks.ENDER_BOND_CRYSTAL.get(); default -> ModBlocks.COSMETIC_CRYSTAL.get(); }; }
    /**
     * Accepts floor only if its state matches one of eight fixed block constants; any other block
     * rejects the spot.
     */
    private boolean usableFloor(LevelReader world, BlockPos floor) { BlockState state = world.m_8055_(floor); return state.m_60713_(Blocks.f_50134_) || state.m_60713_(Blocks.f_50730_) || state.m_60713_(Blocks.f_50137_) || state.m_60713_(Blocks.f_50136_) || state.m_60713_(Blocks.f_50135_) || state.m_60713_(Blocks.f_50699_) || state.m_60713_(Blocks.f_50690_) || state.m_60713_(Blocks.f_50259_); }
    @Override public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel world = ctx.m_159774_(); Random rand = ctx.m_159776_(); BlockPos origin = ctx.m_159777_(); Block crystal = crystal(); boolean any = false;
        // Each trial spot that passes the checks seeds a small cluster of 2-5 crystals around it.
        for (int i=0;i<22;i++) {
            // Offsets span -5..5 on x and z and -12..12 on y; an origin at y 40 with nextInt(25)
            // returning 0 tests y 28.
            BlockPos p = origin.m_142082_(rand.nextInt(11)-5, rand.nextInt(25)-12, rand.nextInt(11)-5);
            // Trial spots with y below 6 or above 120 are skipped without placing anything.
            if (p.m_123342_() < 6 || p.m_123342_() > 120) continue;
            // A spot seeds a cluster only when its state passes m_60795_, its floor passes
            // usableFloor and the crystal's default state passes m_60710_ there.
            if (world.m_8055_(p).m_60795_() && usableFloor(world, p.m_7495_()) && crystal.m_49966_().m_60710_(world,p)) {
                // n is 2 to 5 attempts; each picks x and z within -2..2 and y 0 or 1 above the
                // seed, re-runs the same three checks and sets the block with flag 2, so attempts
                // that fail add nothing.
                for (int j=0,n=2+rand.nextInt(4);j<n;j++) { BlockPos q=p.m_142082_(rand.nextInt(5)-2, rand.nextInt(2), rand.nextInt(5)-2); if (world.m_8055_(q).m_60795_() && usableFloor(world, q.m_7495_()) && crystal.m_49966_().m_60710_(world,q)){ world.m_7731_(q, crystal.m_49966_(), 2); any=true; } }
            }
        }
        // True when at least one crystal was set; if all 22 trials fail, the result is false.
        return any;
    }
    /**
     * Only the THEEND and NETHER categories are changed, each gaining its three placed features at
     * UNDERGROUND_DECORATION; every other biome is left as is, and orElseThrow requires the placed
     * features to be registered before biomes load.
     */
    @SubscribeEvent public static void addToBiomes(BiomeLoadingEvent e) {
        if (e.getCategory()==Biome.BiomeCategory.THEEND) { e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, SOUL_END.getHolder().orElseThrow()); e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, BOND_END.getHolder().orElseThrow()); e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, COSMETIC_END.getHolder().orElseThrow()); }
        else if (e.getCategory()==Biome.BiomeCategory.NETHER) { e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, SOUL_NETHER.getHolder().orElseThrow()); e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, BOND_NETHER.getHolder().orElseThrow()); e.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_DECORATION, COSMETIC_NETHER.getHolder().orElseThrow()); }
    }
}
